/*
 * Wraps an OkHttp Cookie so it can go through Java serialization. writeObject writes the cookie's
 * nine attributes in a fixed order, and readObject reads them back in that same order and rebuilds
 * a new Cookie with Cookie.Builder. Both fields are transient, so the stream carries only those
 * attributes. getCookies returns the rebuilt cookie when one exists, and otherwise the one passed
 * to the constructor.
 */
package com.zenlador.es.student.common.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Serializable okhttp Cookies
 */
public class SerializableOkHttpCookies implements Serializable {
    /**
     * The cookie given to the constructor. It is transient and readObject never sets it, so it is
     * null in an instance produced by deserialization.
     */
    private transient final Cookie cookies;
    /**
     * The cookie rebuilt by readObject; it stays null in an instance built with the constructor.
     */
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * get the real cookies
     *
     * @return Cookie
     */
    public Cookie getCookies() {
        // Prefers the rebuilt cookie, so this returns the constructor's cookie before
        // serialization and the rebuilt one after it.
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }


    /**
     * set up the OkHttp cookies serialized
     *
     * @param out OutputStream
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The field order here is the stream format and must match readObject exactly: name,
        // value, expiresAt, domain, path, then the four flags.
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }


    /**
     * set up the cookies of okhttp deserialization
     *
     * @param in InputStream
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        // expiresAt is applied only to persistent cookies; a non-persistent cookie is rebuilt as a
        // session cookie, and the stored expiry value is ignored.
        builder = persistent ? builder.expiresAt(expiresAt) : builder;
        // Following the stored hostOnly flag, hostOnlyDomain limits the cookie to that exact host,
        // while domain() also lets it match subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
