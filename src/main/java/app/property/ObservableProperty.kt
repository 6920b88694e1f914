package app.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Implements the core functionality of a property delegate: a
 * variable whose value can be changed only if a certain condition is
 * satisfied.
 *
 * @param T the type of the property.
 */
public abstract class ObservableProperty<T>(initialValue: T) :
  ReadWriteProperty<Any?, T> {
  private var value = initialValue

  override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    // Captured before any assignment, so both callbacks receive the value as it was before this
    // call.
    val oldValue = this.value

    // A false result leaves the stored value untouched and skips afterChange.
    if (!beforeChange(property, oldValue, value)) {
      return
    }

    // Stored before afterChange runs, so reading the property inside afterChange already returns
    // the new value.
    this.value = value
    afterChange(property, oldValue, value)
  }

  /**
   * Callback method to be invoked before the change to the property.
   */
  open fun beforeChange(
    property: KProperty<*>,
    oldValue: T,
    newValue: T
  ): Boolean =
    true

  /**
   * Callback method to be invoked after the change to the property.
   *
   * Only invoked if [beforeChange] returned true.
   */
  abstract fun afterChange(
    property: KProperty<*>,
    oldValue: T,
    newValue: T
  )

  override fun toString(): String =
    "ObservableProperty(value=$value)"
}
