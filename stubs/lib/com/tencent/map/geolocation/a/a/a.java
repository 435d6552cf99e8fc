// Stand-in for an internal class of the Tencent location SDK (com.tencent.map.geolocation.a.a.a), with only what
// the app's bundled a/a/e.java uses: the record of one downloaded component file (name, version, hash).
package com.tencent.map.geolocation.a.a;

public class a {
    /** File name. */
    public String c;
    /** Version. */
    public int d;
    /** MD5 of the file, lower-case hex. */
    public String e;
}
