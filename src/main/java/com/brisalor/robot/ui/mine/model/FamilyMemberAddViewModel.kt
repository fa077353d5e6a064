/*
 * Declares a view model with no members of its own beyond BaseViewModel.
 */
package com.brisalor.robot.ui.mine.model

import com.brisalor.robot.base.BaseModel
import com.brisalor.robot.base.BaseViewModel

class FamilyMemberAddViewModel : BaseViewModel<BaseModel>() {

}
