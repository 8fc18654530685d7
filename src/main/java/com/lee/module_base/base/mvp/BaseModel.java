/*
 * Empty root type for models, which AbstractPresenter instantiates reflectively.
 */
package com.lee.module_base.base.mvp;

public class BaseModel {

}
