/*
 * Mutable holder for a status string, a message and a nested AppVersionDto result. The no-arg
 * constructors and setters let it be filled one field at a time. The nested class pairs a package
 * name with a full and a beta version code. Both toString methods print the fields in braces, and
 * the outer one embeds the nested output.
 */
package com.pelvalin.notefairy.pojos.vos;

public class OppoGetLatestVersionVo {

  String status;
  String message;
  AppVersionDto result;

  public OppoGetLatestVersionVo(String  status, String message, AppVersionDto result) {
    this.status = status;
    this.message = message;
    this.result = result;
  }

  public OppoGetLatestVersionVo() {
  }

  public String  getMessage() {
    return message;
  }

  public AppVersionDto getResult() {
    return result;
  }

  public String  getStatus() {
    return status;
  }

  public void setMessage(String  message) {
    this.message = message;
  }

  public void setResult(AppVersionDto result) {
    this.result = result;
  }

  public void setStatus(String  status) {
    this.status = status;
  }

  @Override
  public String toString() {
    // Null fields print as the text null, for example status='null' or result=null.
    return "OppoGetLatestVersionVo{" +
            "status='" + status + '\'' +
            ", message='" + message + '\'' +
            ", result=" + result +
            '}';
  }

  /**
   * Being static, the class can be built without an instance of the outer class.
   */
  public static class AppVersionDto {

    String pkg;
    /**
     * When the no-arg constructor is used, both codes stay 0 until a setter is called.
     */
    int fullVersionCode;
    int betaVersionCode;

    public AppVersionDto(String pkg, int fullVersionCode, int betaVersionCode) {
      this.pkg = pkg;
      this.fullVersionCode = fullVersionCode;
      this.betaVersionCode = betaVersionCode;
    }

    public AppVersionDto() {
    }

    public int getBetaVersionCode() {
      return betaVersionCode;
    }

    public int getFullVersionCode() {
      return fullVersionCode;
    }

    public String getPkg() {
      return pkg;
    }

    public void setBetaVersionCode(int betaVersionCode) {
      this.betaVersionCode = betaVersionCode;
    }

    public void setFullVersionCode(int fullVersionCode) {
      this.fullVersionCode = fullVersionCode;
    }

    public void setPkg(String pkg) {
      this.pkg = pkg;
    }

    @Override
    public String toString() {
      return "AppVersionDto{" +
              "pkg='" + pkg + '\'' +
              ", fullVersionCode=" + fullVersionCode +
              ", betaVersionCode=" + betaVersionCode +
              '}';
    }
  }
}
