/*
 * Shows a title and up to three text choices, one of them highlighted, from a LabelTextConfigure.
 * init inflates the layout, takes the on and off colors from GlobalLabelTextConfigure, selects
 * index 0 and attaches a click handler to each choice. A click records its index through
 * updateUiState and then passes it to mListener. refreshViewOnChange paints every choice in the
 * off color and then repaints the chosen one.
 */
package com.mivizo.quickui.label

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.mivizo.quickui.databinding.LayoutLabelTextSelectionBinding

class LabelTextSelectionView(
    context: Context,
    attrs: AttributeSet
) : BaseLabelTextView<LayoutLabelTextSelectionBinding>(context, attrs) {

    /**
     * Receives 0, 1 or 2 for the tapped choice, after refreshSelection has been called with the
     * same index.
     */
    var mListener: ((selectIndex:Int) -> Unit)? = null


    override fun refreshViewOnChange(configure: LabelTextConfigure?) {
        super.refreshViewOnChange(configure)
        configure?.apply {
            binding?.apply {
                tvLabelTextTitle.text = text
                tvLabelTextTitle.setTextColor(resources.getColor(textColor))
                tvLabelTextSelection1.text = selection1
                tvLabelTextSelection2.text = selection2
                tvLabelTextSelection3.text = selection3
                // A null or empty choice is hidden with GONE; e.g. with selection3 null, only the
                // first two choices show.
                tvLabelTextSelection1.visibility = if (selection1.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvLabelTextSelection2.visibility = if (selection2.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvLabelTextSelection3.visibility = if (selection3.isNullOrEmpty()) View.GONE else View.VISIBLE
                // All three are reset to the off color first, so a choice that was highlighted
                // before loses its color when the index moves.
                tvLabelTextSelection1.setTextColor(ContextCompat.getColor(this@LabelTextSelectionView.context,selectionOffColor))
                tvLabelTextSelection2.setTextColor(ContextCompat.getColor(this@LabelTextSelectionView.context,selectionOffColor))
                tvLabelTextSelection3.setTextColor(ContextCompat.getColor(this@LabelTextSelectionView.context,selectionOffColor))
                // Only 0, 1 and 2 pick a choice; any other index leaves all three in the off
                // color.
                when(selectionIndex){
                    0 -> tvLabelTextSelection1.setTextColor(ContextCompat.getColor(this@LabelTextSelectionView.context,selectionOnColor))
                    1 -> tvLabelTextSelection2.setTextColor(ContextCompat.getColor(this@LabelTextSelectionView.context,selectionOnColor))
                    2 -> tvLabelTextSelection3.setTextColor(ContextCompat.getColor(this@LabelTextSelectionView.context,selectionOnColor))
                }
                ivLabelTextDividerLine.visibility = dividerLineVisible
            }
        }
    }

    override fun init() {
        super.init()
        binding = LayoutLabelTextSelectionBinding.inflate(LayoutInflater.from(context), this, true)

        uiState.value?.apply {
            selectionOnColor = GlobalLabelTextConfigure.selectionOnColor
            selectionOffColor = GlobalLabelTextConfigure.selectionOffColor
            selectionIndex = 0
        }

        // Each handler calls refreshSelection with its fixed index, then mListener with that same
        // index.
        binding?.tvLabelTextSelection1?.setOnClickListener {
            refreshSelection(0)
            mListener?.invoke(0)
        }
        binding?.tvLabelTextSelection2?.setOnClickListener {
            refreshSelection(1)
            mListener?.invoke(1)
        }
        binding?.tvLabelTextSelection3?.setOnClickListener {
            refreshSelection(2)
            mListener?.invoke(2)
        }
    }


    /**
     * Sets selectionIndex on the state that updateUiState passes in; if that state is null,
     * nothing changes.
     */
    private fun refreshSelection(selectionIndex:Int){
        updateUiState {
            it?.apply {
                this.selectionIndex = selectionIndex
            }
        }
    }

}
