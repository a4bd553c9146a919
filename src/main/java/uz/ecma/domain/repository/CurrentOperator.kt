package uz.ecma.domain.repository

import javax.inject.Inject
import javax.inject.Singleton
import uz.ecma.domain.models.Operator

/** The operator chosen on Home, shared by every screen. */
@Singleton
class CurrentOperator @Inject constructor() {
    var operator: Operator? = null
}
