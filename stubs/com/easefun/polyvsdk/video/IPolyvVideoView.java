// Stand-in for the Polyv VOD SDK (its served player needs a native library): the player as its media controller is handed it.
package com.easefun.polyvsdk.video;

public interface IPolyvVideoView {
}
