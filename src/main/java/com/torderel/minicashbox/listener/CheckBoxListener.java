/*
 * Callback interface with three no-argument methods that a check process can invoke.
 */
package com.torderel.minicashbox.listener;

public interface CheckBoxListener {
		public void successed();
		public void success();
		public void faild();
	}
