package com.evtavan.hy.api.module;

import java.util.List;

public class AllInterent extends BaseModel {
    private List<CategorysBean> categorys;

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategorysBean> categorys) {
        this.categorys = categorys;
    }

    public static class CategorysBean {
        private String id;
        private String name;
        private List<SubCatesBean> subCates;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubCatesBean> getSubCates() {
            return subCates;
        }

        public void setSubCates(List<SubCatesBean> subCates) {
            this.subCates = subCates;
        }

        public static class SubCatesBean {
            private String id;
            private String name;
            private boolean click;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }

        }
    }
}
