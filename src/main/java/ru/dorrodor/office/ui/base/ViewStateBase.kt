package ru.dorrodor.office.ui.base

/*
Базовый класс для всех состояний экрана
 */
open class ViewStateBase {

}
