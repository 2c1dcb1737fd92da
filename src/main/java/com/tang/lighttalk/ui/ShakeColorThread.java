/*
 * Background loop for the shake screen. While the activity's running flag holds and shaking is
 * set, it sends a colour message every 100 ms. It clears shaking once the main-thread restart
 * message is no longer pending.
 */
package com.tang.lighttalk.ui;

/**
 * 摇动时不断发送颜色切换消息的线程
 * 
 * @see Thread
 */
final class ShakeColorThread extends Thread {

    /**
     * UIShakeLighterScreenActivity
     */
    private UIShakeLighterScreenActivity activity;
    /**
     * Color 位置index
     */
    private int colorIndex;
    
    /**
     * Constructor
     *
     * @param act UIShakeLighterScreenActivity
     */
    ShakeColorThread(final UIShakeLighterScreenActivity act) {
        colorIndex = 0;
        this.activity = act;
    }
    /**
     * start run
     * @see Thread
     */
    @Override
    public final void run() {
        // running and shaking are volatile fields on the activity, so changes made on the main
        // thread are seen here; setting running to false ends the loop.
        while (activity.running) {
            if (activity.shaking) {
                colorIndex++;
                // Wraps at colors.length: with 18 colours, 17 becomes 18 and then 0.
                if (colorIndex >= activity.colors.length) {
                    colorIndex = 0;
                }
                activity.logger.log("update View Color");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.sendColorMessage(colorIndex);
                // onShakeStart posts a delayed colorMessageWhat to uiHandler. Cycling continues
                // while that message waits, and the first pass after it has been delivered clears
                // shaking.
                if (!activity.uiHandler.hasMessages(activity.colorMessageWhat)) {
                    activity.shaking = false;
                }
            }
        }
    }
}
