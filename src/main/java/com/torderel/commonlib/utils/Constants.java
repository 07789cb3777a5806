/*
 * Holds shared app configuration. Config keeps a static develop-mode flag, false until set.
 * Because the field is static, the accessors on Config.INSTANCE read and write a single value for
 * the whole process.
 */
package com.torderel.commonlib.utils;

public final class Constants {

	public static final Constants INSTANCE = new Constants();
	
	private Constants() {
	}
	
	/**
	 * 工程配置
	 *
	 */
	public static final class Config {
		
		/**
		 * Static rather than per instance, so setIS_DEVELOP_MODE on any Config changes what every
		 * reader sees.
		 */
		private static boolean IS_DEVELOP_MODE;

		public static final Config INSTANCE = new Config();
		
		private Config() {
		}

		public final boolean getIS_DEVELOP_MODE() {
			return IS_DEVELOP_MODE;
		}

		public final void setIS_DEVELOP_MODE(boolean IS_DEVELOP_MODE) {
			Config.IS_DEVELOP_MODE = IS_DEVELOP_MODE;
		}
	}
}
