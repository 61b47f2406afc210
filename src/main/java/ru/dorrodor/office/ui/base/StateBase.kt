package ru.dorrodor.office.ui.base

/**
 *  Базовый класс для любого состояния
 */
open class StateBase {

}
