/*
 * Ext declares no members, so an instance carries no data of its own.
 */
package com.lee.module_base.api.bean.user

class Ext {
}
