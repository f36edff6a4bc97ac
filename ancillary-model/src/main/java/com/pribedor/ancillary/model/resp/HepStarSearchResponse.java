/*
 * Declares a response class that carries no fields or behaviour of its own.
 */
package com.pribedor.ancillary.model.resp;

public class HepStarSearchResponse {}
