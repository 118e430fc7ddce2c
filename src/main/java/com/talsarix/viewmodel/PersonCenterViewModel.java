/*
 * Empty view model relying only on the base class's callback and no-op init.
 */
package com.talsarix.viewmodel;

public class PersonCenterViewModel extends ViewModel {
}
