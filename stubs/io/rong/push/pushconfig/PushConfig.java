// Stand-in for RongCloud push (io.rong.push.pushconfig.PushConfig): push settings.
package io.rong.push.pushconfig;

public class PushConfig {

    public static class Builder {
        public PushConfig build() {
            return new PushConfig();
        }
    }
}
