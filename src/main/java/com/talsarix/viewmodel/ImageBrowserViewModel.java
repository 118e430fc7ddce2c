/*
 * Empty view model that relies only on the base class's callback handling and no-op init.
 */
package com.talsarix.viewmodel;

public class ImageBrowserViewModel extends ViewModel {
}
