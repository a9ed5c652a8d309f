/*
 * Callback contract with a generic type T for the first result, a fixed type for the template
 * result and a path list after upload; onError takes no argument, so the implementer is not told
 * which request failed.
 */
package com.braveno.merchantterminal.listener;

import com.braveno.merchantterminal.model.FreightTemplateRequest;

import java.util.List;

public interface AddCommodityListener<T>{

    void onRequestFirstSuccess(T object);

    void onRequestTemplateSuccess(FreightTemplateRequest bean);

    void onRequestUpLoadFileSuccess(List<String> path);

    void onError();

}
