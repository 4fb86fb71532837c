/*
 * Shows a title, a detail line, a switch and a divider line, all driven by a LabelTextConfigure.
 * init inflates the layout into this view and sets switchOn to false. It also hooks the switch so
 * that each checked change is written back into uiState and then passed to mListener.
 * refreshViewOnChange copies text, colors, switch state and divider visibility from the configure
 * onto the bound views.
 */
package com.mivizo.quickui.label

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.mivizo.quickui.databinding.LayoutLabelTextDetailSwitchBtnBinding

class LabelTextDetailSwitchBtnView(
    context: Context,
    attrs: AttributeSet
) : BaseLabelTextView<LayoutLabelTextDetailSwitchBtnBinding>(context, attrs) {

    /**
     * Called with the switch's new checked state after it has been stored in uiState; while null,
     * changes are only stored.
     */
    var mListener: ((isOn:Boolean) -> Unit)? = null

    override fun refreshViewOnChange(configure: LabelTextConfigure?) {
        super.refreshViewOnChange(configure)
        configure?.apply {
            binding?.apply {
                tvLabelTextTitle.text = text
                tvLabelTextDetail.text = detailText
                tvLabelTextTitle.setTextColor(ContextCompat.getColor(context,textColor))
                tvLabelTextDetail.setTextColor(ContextCompat.getColor(context,detailTextColor))
                // Toggles only on a mismatch, so a refresh whose switchOn already matches leaves
                // the switch alone; e.g. checked true with switchOn false flips it once.
                if(sbLabelText.isChecked!=switchOn){
                    sbLabelText.toggleNoCallback()
                }
                ivLabelTextDividerLine.visibility = dividerLineVisible
            }
        }
    }

    override fun init() {
        super.init()
        binding = LayoutLabelTextDetailSwitchBtnBinding.inflate(LayoutInflater.from(context), this, true)

        uiState.value?.switchOn = false

        binding?.sbLabelText?.setOnCheckedChangeListener { buttonView, isChecked ->
            uiState.value?.switchOn = isChecked
            mListener?.invoke(isChecked)
        }
    }
}
