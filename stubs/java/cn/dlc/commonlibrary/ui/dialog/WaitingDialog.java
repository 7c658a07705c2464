// Stand-in for cn.dlc commonlibrary WaitingDialog: a modal "please wait" dialog with a message.
package cn.dlc.commonlibrary.ui.dialog;

public interface WaitingDialog {

    WaitingDialog setMessage(String message);

    WaitingDialog setCancelable(boolean cancelable);

    void show();

    void dismiss();

    boolean isShowing();
}
