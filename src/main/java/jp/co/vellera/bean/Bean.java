/*
 * Empty base type that PhotoBean extends; it declares no members.
 */
package jp.co.vellera.bean;

public class Bean {
}
