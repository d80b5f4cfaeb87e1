/*
 * Serializable holder for a user's personalization settings: sex and two sort values, all nullable
 * Integer so an unset value stays null.
 */
package cn.galrolio.eluxe.client.bean.RespEntity.user;

import java.io.Serializable;

public class PersonalizeSetBean implements Serializable {
    public Integer id;
    public Integer sex;
    public Integer firstSort;
    public Integer secondSort;

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setFirstSort(Integer firstSort) {
        this.firstSort = firstSort;
    }

    public void setSecondSort(Integer secondSort) {
        this.secondSort = secondSort;
    }
}
