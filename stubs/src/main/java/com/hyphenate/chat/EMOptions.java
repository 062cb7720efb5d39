// Stand-in for the Hyphenate IM SDK's EMOptions: client settings, kept only.
package com.hyphenate.chat;

/**
 * Only stores the settings, while the SDK applies them to how the client behaves.
 */
public class EMOptions {
    private boolean acceptInvitationAlways = true;
    boolean autoLogin = true;
    private boolean requireAck;
    private boolean requireDeliveryAck;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }
}
