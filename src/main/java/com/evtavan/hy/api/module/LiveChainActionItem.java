/*
 * Response model for a chain action in a live room, nested to mirror the JSON. The item holds a
 * chain action that names its chain and node and holds an action. That action has a type and a
 * content, and the content holds a content type and three handler strings. A value is reached by
 * walking getChainAction, getAction and getContent in that order. Each level is null until set, so
 * every step needs a check.
 */
package com.evtavan.hy.api.module;

public class LiveChainActionItem extends BaseModel {
    /**
     * chainAction : {"action":{"content":{"contentType":"TEXT","onClick":"bblbaolibaoa","onContinue":"","onExit":""},"type":"TIP"},"chainId":"office-5439-5","nodeId":"4"}
     */

    private ChainActionEntity chainAction;

    public ChainActionEntity getChainAction() {
        return chainAction;
    }

    public void setChainAction(ChainActionEntity chainAction) {
        this.chainAction = chainAction;
    }

    /**
     * Non-static inner class. Creating one in code needs an enclosing instance, as in item.new
     * ChainActionEntity().
     */
    public class ChainActionEntity {
        /**
         * action : {"content":{"contentType":"TEXT","onClick":"bblbaolibaoa","onContinue":"","onExit":""},"type":"TIP"}
         * chainId : office-5439-5
         * nodeId : 4
         */

        private ActionEntity action;
        /**
         * chainId and nodeId are plain strings, office-5439-5 and 4 in the sample, so nodeId stays
         * text even when it holds a number.
         */
        private String chainId;
        private String nodeId;

        public ActionEntity getAction() {
            return action;
        }

        public String getChainId() {
            return chainId;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setAction(ActionEntity action) {
            this.action = action;
        }

        public void setChainId(String chainId) {
            this.chainId = chainId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        /**
         * Also a non-static inner class, so it is created from a ChainActionEntity instance, for
         * example chain.new ActionEntity().
         */
        public class ActionEntity {
            /**
             * content : {"contentType":"TEXT","onClick":"bblbaolibaoa","onContinue":"","onExit":""}
             * type : TIP
             */

            private ContentEntity content;
            /**
             * Action kind as raw text, TIP in the sample. No enum or check limits its values here.
             */
            private String type;

            public ContentEntity getContent() {
                return content;
            }

            public String getType() {
                return type;
            }

            public void setContent(ContentEntity content) {
                this.content = content;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Innermost level. Its instances need an enclosing ActionEntity, for example
             * action.new ContentEntity().
             */
            public class ContentEntity {
                /**
                 * contentType : TEXT
                 * onClick : bblbaolibaoa
                 * onContinue :
                 * onExit :
                 */

                private String contentType;
                /**
                 * The handler fields are plain strings. In the sample onContinue and onExit are
                 * empty while an unset field is null, so code reading them has to handle both
                 * cases.
                 */
                private String onClick;
                private String onContinue;
                private String onExit;

                public String getContentType() {
                    return contentType;
                }

                public String getOnClick() {
                    return onClick;
                }

                public String getOnContinue() {
                    return onContinue;
                }

                public String getOnExit() {
                    return onExit;
                }

                public void setContentType(String contentType) {
                    this.contentType = contentType;
                }

                public void setOnClick(String onClick) {
                    this.onClick = onClick;
                }

                public void setOnContinue(String onContinue) {
                    this.onContinue = onContinue;
                }

                public void setOnExit(String onExit) {
                    this.onExit = onExit;
                }
            }
        }
    }
}
