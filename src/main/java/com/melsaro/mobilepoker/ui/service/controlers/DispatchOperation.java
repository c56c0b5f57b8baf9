package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * One call made on each registered callback of a controller by DefaultController.dispatchData.
 */
public interface DispatchOperation<T extends Callback> {

    void invoke(T callback);
}
