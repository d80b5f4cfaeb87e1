package cn.tornerio.libs.update;

public interface OnButtonClickListener {

    /**
     * @param dialogTag int 1, 开始下载; 其他值, 直接安装已下载的apk.
     */
    void updateVersion(int dialogTag);

    /**
     * Called when the user declines the update.
     */
    void cancelUpdate();
}
