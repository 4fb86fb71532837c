/*
 * Shows a title with optional left and right icons and a divider line, all taken from a
 * LabelTextConfigure. init inflates the layout and writes icon defaults into the current state.
 * refreshViewOnChange then copies text, text color, icon resources, icon visibilities and divider
 * visibility onto the views.
 */
package com.mivizo.quickui.label

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.mivizo.quickui.R
import com.mivizo.quickui.databinding.LayoutLabelTextIconBinding

class LabelTextIconView(
    context: Context,
    attrs: AttributeSet
) : BaseLabelTextView<LayoutLabelTextIconBinding>(context, attrs) {

    override fun refreshViewOnChange(configure: LabelTextConfigure?) {
        super.refreshViewOnChange(configure)
        configure?.apply {
            binding?.apply {
                tvLabelTextTitle.text = text
                tvLabelTextTitle.setTextColor(ContextCompat.getColor(context,textColor))
                // The resource id and the visibility are applied separately, so an icon can hold
                // an image yet stay hidden.
                ivLabelTextLeftIcon.setImageResource(leftIconRes)
                ivLabelTextLeftIcon.visibility = leftIconVisibility
                ivLabelTextRightIcon.setImageResource(rightIconRes)
                ivLabelTextRightIcon.visibility = rightIconVisibility
                ivLabelTextDividerLine.visibility = dividerLineVisible
            }
        }
    }

    override fun init() {
        super.init()
        binding = LayoutLabelTextIconBinding.inflate(LayoutInflater.from(context), this, true)

        // Defaults are a gray right arrow that is shown and no left icon (id 0, GONE); they are
        // written only when uiState.value is not null.
        uiState.value?.rightIconRes = R.drawable.tools_right_arrow_gray
        uiState.value?.rightIconVisibility = View.VISIBLE
        uiState.value?.leftIconRes = 0
        uiState.value?.leftIconVisibility = View.GONE
    }


}
