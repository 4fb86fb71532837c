/*
 * Shows a title, an info text and optional left and right icons plus a divider, all read from a
 * LabelTextConfigure. init inflates the binding and writes icon defaults into uiState.
 * refreshViewOnChange copies each configure field onto its view, using subText and subTextColor
 * for the info text.
 */
package com.mivizo.quickui.label

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.mivizo.quickui.R
import com.mivizo.quickui.databinding.LayoutLabelTextInfoIconBinding

class LabelTextInfoIconView(
    context: Context,
    attrs: AttributeSet
) : BaseLabelTextView<LayoutLabelTextInfoIconBinding>(context, attrs) {

    override fun refreshViewOnChange(configure: LabelTextConfigure?) {
        super.refreshViewOnChange(configure)
        configure?.apply {
            binding?.apply {
                tvLabelTextTitle.text = text
                tvLabelTextInfo.text = subText
                tvLabelTextTitle.setTextColor(ContextCompat.getColor(context,textColor))
                // subTextColor, like textColor, is a color resource id resolved through
                // ContextCompat, so it must name a color resource rather than hold an ARGB value.
                tvLabelTextInfo.setTextColor(ContextCompat.getColor(context,subTextColor))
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
        binding = LayoutLabelTextInfoIconBinding.inflate(LayoutInflater.from(context), this, true)

        uiState.value?.apply {
            leftIconRes = 0
            leftIconVisibility = View.GONE
            // The gray arrow is preset but hidden, so a caller only has to set rightIconVisibility
            // to VISIBLE to show it.
            rightIconRes = R.drawable.tools_right_arrow_gray
            rightIconVisibility = View.GONE
        }
    }


}
