/*
 * Empty subclass of BaseModel that adds no fields or methods.
 */
package com.belvolio.dress.model;

import com.lee.module_base.base.mvp.BaseModel;

public class DressBaseModel extends BaseModel {

}
