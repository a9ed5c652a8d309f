/*
 * Callback contract for a sequence of request results: the first is generic in T, while the
 * template, second, third and upload results have fixed types. onError takes no argument, so an
 * implementer gets no detail about which step failed or why.
 */
package com.braveno.merchantterminal.listener;

import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.braveno.merchantterminal.model.GoodsSkuBean;
import com.braveno.merchantterminal.model.NullBean;

import java.util.List;

public interface EditGoodsListener<T>  {

    void onRequestFirstSuccess(T object);

    void onRequestTemplateSuccess(FreightTemplateRequest object);

    void onRequestSecondSuccess(NullBean object);

    void onRequestThirdSuccess(GoodsSkuBean object);

    void onRequestUpLoadFileSuccess(List<String> path);

    void onError();

}
