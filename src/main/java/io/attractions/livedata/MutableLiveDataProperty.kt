/*
 * Delegates a property to a MutableLiveData so that reads and writes go through its value.
 */
package io.attractions.livedata

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MutableLiveDataProperty(
    val liveData: MutableLiveData<Any?>
) : ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return liveData.value
    }

    /**
     * Assigning an equal value notifies nobody.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        liveData.value = value
    }
}
