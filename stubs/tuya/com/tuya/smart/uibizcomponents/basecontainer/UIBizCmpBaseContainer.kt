/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.uibizcomponents.basecontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tuya.smart.uibizcomponents.basecontainer.annotation.SubComponent

/**
 * Base of the biz UI components. While it is constructed it creates one view for each field of the
 * subclass marked @SubComponent (in key order), adds it and assigns the field, so the subclass's
 * init blocks find them set.
 */
abstract class UIBizCmpBaseContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Name of the component; it keys the component's configuration. */
    abstract val componentName: String

    init {
        orientation = HORIZONTAL
        var type: Class<*>? = javaClass
        val fields = mutableListOf<java.lang.reflect.Field>()
        while (type != null && type != UIBizCmpBaseContainer::class.java) {
            fields += type.declaredFields.filter { it.isAnnotationPresent(SubComponent::class.java) }
            type = type.superclass
        }
        for (field in fields.sortedBy { it.getAnnotation(SubComponent::class.java)!!.key }) {
            val view = field.type.getConstructor(Context::class.java).newInstance(context) as View
            addView(view)
            field.isAccessible = true
            field.set(this, view)
        }
    }
}
