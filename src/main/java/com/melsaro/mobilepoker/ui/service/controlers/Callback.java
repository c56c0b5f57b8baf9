package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Marker for every screen-side listener of the service. ServiceControllersManager hands a
 * registered callback to each controller whose callback class it implements.
 */
public interface Callback {
}
