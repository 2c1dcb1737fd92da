/*
 * Plays the SOS pattern on the flash as a chain of messages the handler posts to itself. Code 1
 * starts at step 0. Code 3 turns the light on for the current step, and code 4 turns it off and
 * schedules the next step. Code 2 clears pending steps and switches the light off. The step number
 * is kept on the activity in stepIndex.
 */
package com.tang.lighttalk.ui;

import android.os.Handler;
import android.os.Message;

import com.tang.lighttalk.core.FlashController;

/**
 * <p>
 * SosFlashHandler Description
 * </p>
 */
final class SosFlashHandler extends Handler {
    /**
     * SOS 信号每一段的亮灯/灭灯时长（秒）
     */
    private int[] flashDelays;
    /**
     * the activity
     */
    private UISOSLighterScreenActivity activity;
    /**
     * @param act UISOSLighterScreenActivity
     */
    SosFlashHandler(final UISOSLighterScreenActivity act) {
        super();
        // Nine steps, in seconds: three short, three long, three short. Each value sets both the
        // on time and the following off time of its step.
        flashDelays = new int[] { 1, 1, 1, 2, 2, 2, 1, 1, 1 };
        activity = act;
    }

    /**
     * SOS闪烁处理
     * 
     * @see Handler
     * @param msg Message
     */
    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 1) {
            activity.stepIndex = 0; // 第一次点击时SOS信号显示从0开始
            final Message sleepMsg = new Message();
            sleepMsg.what = 3;
            sleepMsg.arg1 = activity.stepIndex;
            // Sent without delay, so the first flash comes on at once.
            this.sendMessage(sleepMsg);
        } else if (msg.what == 2) {
            // 停止：Handler中所有消息清空
            try {
                // Removing codes 1, 3 and 4 drops every pending step, which ends the chain, since
                // steps only continue by posting new messages. 9 is passed to showSosStep for the
                // off display, an index the steps 0..8 never use.
                this.removeMessages(1);
                this.removeMessages(3);
                this.removeMessages(4);
                activity.showSosStep(9);
                activity.stepIndex = 0;
                FlashController.getInstance().turnOff();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 3) {
            // 打开操作
            final int index = msg.arg1;
            try {
                activity.showSosStep(index);
                FlashController.getInstance().turnOn();
                // 通过Message传递New Message
                final int delayTime = flashDelays[activity.stepIndex] * 1000;
                final Message sleepMsg = new Message();
                sleepMsg.what = 4;
                sleepMsg.arg1 = activity.stepIndex;
                this.sendMessageDelayed(sleepMsg, delayTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 4) {
            try {
                // 关闭操作
                activity.showSosStep(9);
                FlashController.getInstance().turnOff();
                // The off time uses the current step before the index advances, so step 3 also
                // stays off for 2000 ms.
                final int delayTime = flashDelays[activity.stepIndex] * 1000;
                final Message sleepMsg = new Message();
                sleepMsg.what = 3;
                activity.stepIndex = activity.stepIndex + 1;
                // After step 8 the index wraps to 0, and the next round starts after a fixed 2000
                // ms pause instead of that step's own delay.
                if (activity.stepIndex > 8) {
                    activity.stepIndex = 0;
                    sleepMsg.arg1 = 0;
                    this.sendMessageDelayed(sleepMsg, 2000); // 一轮结束后停2秒再执行
                } else {
                    sleepMsg.arg1 = activity.stepIndex;
                    this.sendMessageDelayed(sleepMsg, delayTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
