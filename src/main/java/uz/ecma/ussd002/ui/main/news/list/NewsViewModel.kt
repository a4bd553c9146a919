/*
 * Loads the current operator's items of one type. The operator's id is read inside the lambda
 * given to load, not when the view model is built.
 */
package uz.ecma.ussd002.ui.main.news.list

import javax.inject.Inject
import uz.ecma.domain.models.News
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.domain.repository.NewsRepository
import uz.ecma.ussd002.ui.base.ListViewModel

class NewsViewModel @Inject constructor(
    private val newsRepository: NewsRepository,
    private val currentOperator: CurrentOperator
) : ListViewModel<News>() {
    /** type is "news" or "aksiya". */
    fun render(type: String) = load { newsRepository.getListByOperator(currentOperator.operator?.id!!, type, it) }
}
