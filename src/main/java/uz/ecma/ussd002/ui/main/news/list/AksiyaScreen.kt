package uz.ecma.ussd002.ui.main.news.list

/** The current operator's promotions. */
class AksiyaScreen : NewsScreen("aksiya")
