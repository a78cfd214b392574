/*
 * Empty interface that Acceptor, Converter and Folder extend as a shared type.
 */
package numeric.stream;

public interface FunctionMarker {
}
