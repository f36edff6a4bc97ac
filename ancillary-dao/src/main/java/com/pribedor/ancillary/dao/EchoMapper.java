/*
 * Declares a single echo lookup that takes a user id and returns a string.
 */
package com.pribedor.ancillary.dao;

import org.springframework.stereotype.Repository;

@Repository
public interface EchoMapper {
    String echo(Long userId);
}
