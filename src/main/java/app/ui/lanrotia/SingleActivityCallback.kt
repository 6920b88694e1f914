/*
 * With kind 0, this stores the Int argument as the screen orientation, and a non-Int argument
 * throws. Any other kind calls handleSelection and ignores the argument.
 */
package app.ui.lanrotia

import com.galterel.shufa.ui.lanrotia.SingleActivity

class SingleActivityCallback(private  val activity: SingleActivity,private val kind:Int): (Any)-> Unit{
    override operator fun invoke(value: Any){
        if (kind ==0)  activity.viewModel.screenOrientation.intValue = value as Int else activity.handleSelection()
    }
}
