package com.dormevio.view;

/**
 * 用户点击 SlipButton 切换开关时回调，isOpen 为切换后的状态
 */
public interface SlipButtonListener {

	void onChanged(SlipButton slipButton, boolean isOpen);
}
