/*
 * Empty Serializable base type that bounds DevParam's element parameter.
 */
package com.cyrero.framework.param;

import java.io.Serializable;

public class ParamElement implements Serializable {

}
