/*
 * Passes operator list loading straight to OperatorRepository, so each call also refreshes that
 * repository's cached list.
 */
package uz.ecma.domain.usecase

import javax.inject.Inject
import uz.ecma.domain.datasoruce.child.DataInfo
import uz.ecma.domain.models.Operator
import uz.ecma.domain.repository.OperatorRepository

class OperatorUseCase @Inject constructor(val operatorRepository: OperatorRepository) {
    suspend fun listOperators(dataInfo: DataInfo<List<Operator>>) = operatorRepository.getList(dataInfo)
}
