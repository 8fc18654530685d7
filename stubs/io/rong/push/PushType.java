// Stand-in for RongCloud push (io.rong.push.PushType): the channel a push came through.
package io.rong.push;

public enum PushType {
    RONG, GOOGLE_FCM
}
