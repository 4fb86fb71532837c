/*
 * Shows a title, a switch and a divider line from a LabelTextConfigure. init inflates the layout,
 * sets switchOn to false, and stores each checked change from the switch in uiState before passing
 * it to mListener. refreshViewOnChange sets the title text and color, and flips the switch through
 * toggleNoCallback only when its state differs from switchOn.
 */
package com.mivizo.quickui.label

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.mivizo.quickui.databinding.LayoutLabelTextSwitchBtnBinding

class LabelTextSwitchBtnView(
    context: Context,
    attrs: AttributeSet
) : BaseLabelTextView<LayoutLabelTextSwitchBtnBinding>(context, attrs) {

    /**
     * Set by the owner to receive the switch's new state; while null, changes are only stored.
     */
    var mListener: ((isOn:Boolean) -> Unit)? = null

    override fun refreshViewOnChange(configure: LabelTextConfigure?) {
        super.refreshViewOnChange(configure)
        configure?.apply {
            binding?.apply {
                tvLabelTextTitle.text = text
                tvLabelTextTitle.setTextColor(ContextCompat.getColor(context,textColor))
                if(sbLabelText.isChecked!=switchOn){
                    sbLabelText.toggleNoCallback()
                }
                ivLabelTextDividerLine.visibility = dividerLineVisible
            }
        }
    }

    override fun init() {
        super.init()
        binding = LayoutLabelTextSwitchBtnBinding.inflate(LayoutInflater.from(context), this, true)

        uiState.value?.switchOn = false

        binding?.sbLabelText?.setOnCheckedChangeListener { buttonView, isChecked ->
            uiState.value?.switchOn = isChecked
            mListener?.invoke(isChecked)
        }
    }
}
