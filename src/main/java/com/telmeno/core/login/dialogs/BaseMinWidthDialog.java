/*
 * Adds only a callback type, with one method per protocol link, to the base dialog.
 */
package com.telmeno.core.login.dialogs;

public abstract class BaseMinWidthDialog extends BaseAntiDialog {

    public interface OnProtocolClickListener {
        void onUserProtocolClick();

        void onPrivacyClick();
    }
}
