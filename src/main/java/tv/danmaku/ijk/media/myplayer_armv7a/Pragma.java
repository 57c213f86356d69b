/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package tv.danmaku.ijk.media.myplayer_armv7a;

public class Pragma {
}
