/*
 * Stateless singleton function that casts its input to RawResult and converts it with
 * ResultMappers.toResult.
 */
package com.walletconnect;

public final class ResultMapper implements MapFunction {

  public static final ResultMapper INSTANCE = new ResultMapper();

  public static MapFunction getInstance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object o) {
    return ResultMappers.toResult((RawResult) o);
  }
}
