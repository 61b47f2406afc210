/*
 * Gives each of the five kinds a fixed Int code, from NONE as 0 to DATE as 4.
 */
package ru.dorrodor.office.domain.models.act

enum class ObjectType(val value: Int){
    NONE(0),
    NUMBER(1),
    CURRENCY(2),
    STRING(3),
    DATE(4);
}
