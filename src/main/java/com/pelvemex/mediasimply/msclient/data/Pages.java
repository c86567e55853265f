/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.pelvemex.mediasimply.msclient.data;

public class Pages 
{

}
