package com.tormerel.core.sessionmanagement;

import java.util.Optional;

/**
 * {@link Holder} holds a single optional value.
 *
 * @param <S> the type to hold here
 */
public interface Holder<S>
{
    void setValue(S value);

    Optional<S> getValue();
}
