/*
 * Wraps an HttpCookie so it can go through Java serialization. Both cookie fields are transient,
 * so default serialization writes neither. writeObject writes the fields of the wrapped cookie one
 * by one, and readObject reads them back in the same order into a new cookie. getCookie returns
 * the rebuilt cookie when one exists.
 */
package com.ixlelor.web.base.cookie;

import android.annotation.SuppressLint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

/**
 * A wrapper class for {@link HttpCookie} to make it serializable.
 *
 */
@SuppressLint("Java  Def")
public class SerializableHttpCookie implements Serializable {
    /**
     * Fixed so that streams written earlier still match this class; changing it makes old data
     * fail to read.
     */
    private static final long serialVersionUID = 6374381323722046732L;

    private transient HttpCookie cookie;
    /**
     * Set only by readObject; it holds the cookie rebuilt from a stream.
     */
    private transient HttpCookie clientCookie;

    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    /**
     * The reads must follow the exact order and types of writeObject, or the fields shift and read
     * wrong or throw.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name     = (String) in.readObject();
        String value    = (String) in.readObject();

        clientCookie = new HttpCookie(name, value);

        clientCookie.setComment((String) in.readObject());
        clientCookie.setCommentURL((String) in.readObject());
        clientCookie.setDomain((String) in.readObject());
        clientCookie.setMaxAge(in.readLong());
        clientCookie.setPath((String) in.readObject());
        clientCookie.setPortlist((String) in.readObject());
        clientCookie.setVersion(in.readInt());
        clientCookie.setSecure(in.readBoolean());
        clientCookie.setDiscard(in.readBoolean());
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
    }

    /**
     * Returns the rebuilt cookie when the object came from a stream, else the one given to the
     * constructor.
     */
    public HttpCookie getCookie() {
        HttpCookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }
}
