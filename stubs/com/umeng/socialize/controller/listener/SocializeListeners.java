// Stand-in for the Umeng social share SDK (com.umeng.socialize.controller.listener.SocializeListeners): the board listener.
package com.umeng.socialize.controller.listener;

public class SocializeListeners {
    public interface UMShareBoardListener {
        void onShow();

        void onDismiss();
    }
}
